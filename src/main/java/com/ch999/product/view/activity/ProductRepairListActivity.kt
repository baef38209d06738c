/*
 * Shows one repair point from intent extras and hands its location to a map app. start packs the
 * name, coordinates, address and back title into extras, and onCreate puts them into the toolbar
 * and two text views. Tapping the station row calls openMap, which prefers the coordinates and
 * falls back to an address search. If no app can handle the geo URI, a toast appears instead.
 */
package com.ch999.product.view.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import com.ch999.View.MDToolbar
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.product.R

/**
 * The repair point that "到这去" was tapped on: its name and address (extra "position"); tapping it
 * opens the map at its coordinates (extra "realPosition", longitude first). The back button says
 * where it goes back to (extra "backTitle").
 */
class ProductRepairListActivity : JiujiBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_repair_list)
        val name = intent.getStringExtra(EXTRA_NAME)
        val address = intent.getStringExtra(EXTRA_POSITION)
        requireViewById<MDToolbar>(R.id.toolbar).apply {
            setMainTitle(getString(R.string.product_repair_list_title))
            setBackTitle(intent.getStringExtra(EXTRA_BACK_TITLE))
            setOnMenuClickListener(object : MDToolbar.OnMenuClickListener {
                override fun onBackClick() = finish()
                override fun onRightClick() {}
            })
        }
        requireViewById<TextView>(R.id.tv_name).text = name
        requireViewById<TextView>(R.id.tv_address).text = address
        requireViewById<android.view.View>(R.id.layout_station).apply {
            // realPosition is read from the intent when the row is tapped, not kept from onCreate.
            setOnClickListener { openMap(name, address, intent.getStringExtra(EXTRA_REAL_POSITION)) }
        }
    }

    /** The map at the station's coordinates, else a search for its address. */
    private fun openMap(name: String?, address: String?, realPosition: String?) {
        // Expects "longitude,latitude". Parts that aren't numbers are dropped, and anything other
        // than exactly two numbers falls back to the address search; for example, "113.3, 23.1"
        // gives [113.3, 23.1].
        val coordinates = realPosition?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 }
        val uri = if (coordinates != null) {
            // geo URIs put latitude first, so the pair is swapped: [113.3, 23.1] becomes
            // geo:23.1,113.3?q=23.1,113.3(name), with the encoded name as the pin's label.
            Uri.parse("geo:${coordinates[1]},${coordinates[0]}?q=${coordinates[1]},${coordinates[0]}(${Uri.encode(name.orEmpty())})")
        } else {
            // geo:0,0 with a q query makes the map app search for the encoded address text.
            Uri.parse("geo:0,0?q=${Uri.encode(address.orEmpty())}")
        }
        // ActivityNotFoundException means no installed app handles geo URIs.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.product_repair_no_map, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val EXTRA_NAME = "name"
        private const val EXTRA_REAL_POSITION = "realPosition"
        private const val EXTRA_POSITION = "position"
        private const val EXTRA_BACK_TITLE = "backTitle"

        fun start(name: String?, realPosition: String?, position: String?, backTitle: String, context: Context) {
            val intent = Intent(context, ProductRepairListActivity::class.java)
                .putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_REAL_POSITION, realPosition)
                .putExtra(EXTRA_POSITION, position)
                .putExtra(EXTRA_BACK_TITLE, backTitle)
            // A context that isn't an Activity has no task to start into, so
            // FLAG_ACTIVITY_NEW_TASK is required there.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
