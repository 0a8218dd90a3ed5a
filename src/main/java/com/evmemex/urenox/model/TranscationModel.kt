package com.evmemex.urenox.model

import com.evmemex.urenox.payment.model.Transaction

/**
 * An entry of the transaction list is a payment history entry.
 */
typealias TranscationModel = Transaction
