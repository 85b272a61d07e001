/*
 * Combines two input flags, giving true only when both are true.
 */
package com.lanrovan.sdk.binding.ui

import rx.functions.Func2

internal object BothCheckedCombiner : Func2<Boolean, Boolean, Boolean> {
    override fun call(sms: Boolean, image: Boolean): Boolean = sms and image
}
