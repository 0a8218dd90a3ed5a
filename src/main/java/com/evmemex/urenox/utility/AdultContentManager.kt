/*
 * Persists the content filter choice and a reset-on-close flag through PreferenceManager.
 * checkAndResetOnStartUp removes both when the flag is true, so a filter saved with resetType true
 * lasts only until the next start-up check.
 */
package com.evmemex.urenox.utility

import com.evmemex.urenox.enumuration.ContentType

object AdultContentManager {

 fun setContentType(contentType: ContentType,resetType:Boolean){
   PreferenceManager.getInstance().putString("content_filter_type", contentType.value)
   PreferenceManager.getInstance().putBoolean("is_reset_content_filter_on_close",resetType)
 }

  fun getContentType():ContentType{
   return ContentType.get(PreferenceManager.getInstance().getString("content_filter_type"))
 }

  fun isCurrentAdultMode():Boolean{
    return getContentType()==ContentType.ADULT
  }

  fun isAdultPassProtected():Boolean{
    // The password-protection flag is kept apart and resetFilter never touches it.
    return PreferenceManager.getInstance().getBoolean("is_adult_content_pass_protected")
  }
  fun setAdultContentPassProtected(value:Boolean=true){
    PreferenceManager.getInstance().putBoolean("is_adult_content_pass_protected",value)
  }

  fun isResetContentFilter():Boolean{
    return PreferenceManager.getInstance().getBoolean("is_reset_content_filter_on_close")
  }

 fun checkAndResetOnStartUp(){
   if(isResetContentFilter()){
     resetFilter()
   }
 }

 fun resetFilter(){
   // Removes the type and the reset flag together, so getContentType afterwards gets whatever
   // ContentType.get returns for a missing key.
   PreferenceManager.getInstance().removeKey("content_filter_type")
   PreferenceManager.getInstance().removeKey("is_reset_content_filter_on_close")
 }
}
