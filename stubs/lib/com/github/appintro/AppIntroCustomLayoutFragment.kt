/*
 * Stand-in for AppIntro 6's com.github.appintro.AppIntroCustomLayoutFragment
 * (com.github.AppIntro:AppIntro 6 is not served; the served 4.x, com.github.paolorotolo.appintro,
 * has neither this class nor AppIntro2's calls used here): a slide that shows a layout.
 */
package com.github.appintro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class AppIntroCustomLayoutFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(requireArguments().getInt(ARG_LAYOUT_RES_ID), container, false)

    companion object {
        private const val ARG_LAYOUT_RES_ID = "layoutResId"

        @JvmStatic
        fun newInstance(layoutResId: Int): AppIntroCustomLayoutFragment {
            val fragment = AppIntroCustomLayoutFragment()
            fragment.arguments = Bundle().apply { putInt(ARG_LAYOUT_RES_ID, layoutResId) }
            return fragment
        }
    }
}
