/*
 * Gson-mapped response that pairs an "imageextras" list of ImageExtraResponse items with a
 * "success" flag, with accessors only.
 */
package com.zenromex.CurvyCut.modelclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExclusiveImagesModel {
@SerializedName("imageextras")
@Expose
private ArrayList<ImageExtraResponse> imageextras = null;
@SerializedName("success")
@Expose
private Boolean success;

public ArrayList<ImageExtraResponse> getImageextras() {
return imageextras;
}

public void setImageextras(ArrayList<ImageExtraResponse> imageextras) {
this.imageextras = imageextras;
}

public Boolean getSuccess() {
return success;
}

public void setSuccess(Boolean success) {
this.success = success;
}

}
