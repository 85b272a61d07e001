/*
 * Shows a fixed stock search layout with no data or behaviour of its own, inflating it once and
 * reusing it whenever the view is recreated.
 */
package com.lanrovan.sdk.assets.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanrovan.lib.extension.app.BaseFragment
import com.lanrovan.sdk.assets.R

class SearchStockFragment : BaseFragment() {

    private var rootView: View? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Returns no view when there is no parent container.
        if (container == null) {
            return null
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.as_frg_search_stock, container, false)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
