/*
 * Feeds a RecyclerView with air pollution items, one row per list element. The activity hands over
 * the whole list through setAirPollutionList. onCreateViewHolder inflates the same row layout into
 * an AirPollutionViewHolder for every row. onBindViewHolder passes the item at that position to
 * the holder's bind, which writes the count, the year and a season name.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_air_pollution_inquiry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.brinevia.parna.mbank.Models.carservices.Response_AirPollutionData_Item
import ir.brinevia.parna.mbank.R

class AirPollutionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var airPollutionList: List<Response_AirPollutionData_Item> = mutableListOf()

    /**
     * Only swaps the stored reference and does not notify the adapter, so rows already drawn
     * change only when RecyclerView rebinds them.
     */
    fun setAirPollutionList(AirPollutionList: List<Response_AirPollutionData_Item>) {
        this.airPollutionList = AirPollutionList
    }

    override fun getItemCount() = airPollutionList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns AirPollutionViewHolder, so this check passes for
        // every row this adapter creates.
        if (holder is AirPollutionViewHolder)
            holder.bind(airPollutionList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.activity_car_servies_airpollution_item,
            parent, false
        )
        return AirPollutionViewHolder(view)
    }

    class AirPollutionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val seasonView = itemView.findViewById<TextView>(R.id.tvS)
        private val yearView = itemView.findViewById<TextView>(R.id.tvY)
        private val countView = itemView.findViewById<TextView>(R.id.tvC)

        fun bind(item: Response_AirPollutionData_Item?) {
            countView.text = item?.count
            // Season codes "1" to "4" map to the Persian names of spring, summer, autumn and
            // winter. Any other value, or a null item, leaves the previous text in place, which on
            // a reused holder is the last bound row's season.
            when (item?.season) {
                "1" -> seasonView.text = "بهار"
                "2" -> seasonView.text = "تابستان"
                "3" -> seasonView.text = "پاییز"
                "4" -> seasonView.text = "زمستان"
            }
            yearView.text = item?.year
        }
    }

}
