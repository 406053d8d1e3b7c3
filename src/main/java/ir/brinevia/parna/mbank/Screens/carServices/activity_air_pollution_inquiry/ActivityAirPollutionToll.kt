/*
 * Shows an air pollution toll result screen. onCreate copies the four strings p1 to p4 from the
 * launching intent into TextViews and makes the back layout close the screen. It then lists the
 * result items, which arrive as a Serializable intent extra and go straight to
 * AirPollutionAdapter. setupRecyclerView must run before bindAirPollutionList, because the second
 * uses the adapter the first creates.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_air_pollution_inquiry

import android.content.Context
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ir.brinevia.parna.mbank.Models.carservices.Response_AirPollutionData_Item
import ir.brinevia.parna.mbank.R

class ActivityAirPollutionToll : AppCompatActivity() {
    /**
     * Created in setupRecyclerView; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var airPollutionAdapter: AirPollutionAdapter

    override fun attachBaseContext(newBase: Context?) {
        // newBase is asserted non-null, and the activity runs on the context returned by ViewPumpContextWrapper.wrap
        // instead of the raw one.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_services_airpollution)

        // A missing extra yields null, and setText(null) shows an empty field.
        val p1 = intent.getStringExtra("p1")
        val p2 = intent.getStringExtra("p2")
        val p3 = intent.getStringExtra("p3")
        val p4 = intent.getStringExtra("p4")
        findViewById<TextView>(R.id.plest1).setText(p1)
        findViewById<TextView>(R.id.plest2).setText(p2)
        findViewById<TextView>(R.id.plest3).setText(p3)
        findViewById<TextView>(R.id.plest4).setText(p4)

        findViewById<RelativeLayout>(R.id.relBack).setOnClickListener{ finish() }
        setupRecyclerView()
        bindAirPollutionList()
    }

    private fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.rvAirPollutionList)
        recyclerView.layoutManager = LinearLayoutManager(this)

        airPollutionAdapter = AirPollutionAdapter()
        recyclerView.adapter = airPollutionAdapter
    }

    private fun bindAirPollutionList() {
        // The launching intent must carry this extra as a serializable list. If it is absent,
        // casting null to a non-null list throws here. A list of other element types passes this
        // unchecked cast and fails only when a row is bound.
        val list = intent.getSerializableExtra("airPollutionList") as MutableList<Response_AirPollutionData_Item>
        airPollutionAdapter.setAirPollutionList(list)

    }


}
