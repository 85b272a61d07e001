/*
 * Maps image code text to whether it holds any non-whitespace character.
 */
package com.lanrovan.sdk.binding.ui

import rx.functions.Func1

internal object ImageNotBlankFilter : Func1<CharSequence, Boolean> {
    override fun call(it: CharSequence): Boolean = !it.isBlank()
}
