package com.lorvimex.ocajavatest.stories.settings.fontSettings

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lorvimex.ocajavatest.R

/**
 * One page of the font chooser; shows the display name of a font, which arrives in the arguments
 * under "FontName".
 */
class FontNameFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(fontName: String): Fragment {
            val fragment = FontNameFragment()
            val bundle = Bundle()
            bundle.putString("FontName", fontName)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_font_name, container, false)
        view.findViewById<TextView>(R.id.fontNameText).text = arguments?.getString("FontName")
        return view
    }
}
