/*
 * Process-wide singleton LiveData carrying a Boolean that observers receive on change.
 */
package com.evmemex.urenox.viewmodel

import androidx.lifecycle.MutableLiveData

object RefreshDataObserver : MutableLiveData<Boolean>()
