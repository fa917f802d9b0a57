/*
 * Declares an empty class whose instances carry no data at all.
 */
package com.zenromex.CurvyCut.events;

public class CalCulateProteinFatCarbs{
}
