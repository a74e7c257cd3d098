/*
 * Opens the glossary screen: it sets a white status bar with dark icons where supported and
 * inflates the layout. It then wires a JSON-backed data provider and a view into a presenter,
 * which starts loading at once. Other screens launch it through start.
 */
package com.lorvimex.ocajavatest.stories.glossary

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.solbetix.sybextestslibrary.ui.glossary.GlossaryPresenter
import com.solbetix.sybextestslibrary.ui.glossary.GlossaryView
import com.solbetix.sybextestslibrary.ui.glossary.dataProvider.JsonGlossaryProvider
import com.lorvimex.ocajavatest.R

class GlossaryActivity : AppCompatActivity() {

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, GlossaryActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so older devices keep their default status
        // bar and colour.
        if (Build.VERSION.SDK_INT >= 23) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.WHITE
        }

        setContentView(R.layout.activity_glossary)

        val dataProvider = JsonGlossaryProvider(this, supportLoaderManager)
        val view = GlossaryView(findViewById(R.id.activity_glossary))
        GlossaryPresenter(dataProvider, view).loadGlossary()
    }
}
