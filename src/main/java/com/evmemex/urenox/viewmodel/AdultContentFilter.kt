package com.evmemex.urenox.viewmodel

import androidx.lifecycle.MutableLiveData

import com.evmemex.urenox.enumuration.ContentType

/**
 * A singleton object that extends LiveData and is used to manage the filtering
 * of adult content in the application. This allows observers to react to changes in the
 * content type based on adult content restrictions.
 */
object AdultContentFilter : MutableLiveData<ContentType>()
