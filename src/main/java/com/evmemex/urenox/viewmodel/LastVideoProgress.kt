/*
 * Process-wide singleton LiveData holding one Int that observers receive on change.
 */
package com.evmemex.urenox.viewmodel

import androidx.lifecycle.MutableLiveData

object LastVideoProgress : MutableLiveData<Int>()
