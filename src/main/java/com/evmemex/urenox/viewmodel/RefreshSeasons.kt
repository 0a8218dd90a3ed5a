/*
 * Process-wide singleton LiveData whose Boolean updates reach every active observer.
 */
package com.evmemex.urenox.viewmodel

import androidx.lifecycle.MutableLiveData

object RefreshSeasons : MutableLiveData<Boolean>()
