// Stand-in for the Realm library: base class of the stored models. The in-memory store
// keeps the model instances themselves, so there is nothing to manage here.
package io.realm;

/**
 * Lacks Realm's instance methods such as isValid and deleteFromRealm.
 */
public abstract class RealmObject {
}
