/*
 * Shows a list of CountryRates as rows, each holding the country name and a flag built from its
 * country code, and reports taps to a listener by country name. onCreateViewHolder inflates an
 * item_country row for each holder, and onBindViewHolder fills it through CountriesHolder and
 * attaches the click handler. The list is fixed when the adapter is built, so new data needs a new
 * adapter.
 */
package app.pellerex.android.ui.countries

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pellerex.android.R
import app.pellerex.android.model.CountryRates
import app.pellerex.android.util.extensions.countryCodeToUnicodeFlag

class CountriesAdapter(
    private val countries: List<CountryRates>,
    private val itemClickListener: CountryItemClickListener,
) :
    RecyclerView.Adapter<CountriesAdapter.CountriesHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountriesHolder {
        val item = LayoutInflater.from(parent.context).inflate(
            R.layout.item_country,
            parent,
            false,
        )

        return CountriesHolder(item)
    }

    override fun onBindViewHolder(holder: CountriesHolder, position: Int) {
        holder.bindCountry(countries[position])
        // The handler is set again on every bind because holders are recycled across positions. It
        // reads the position captured at bind time.
        holder.itemView.setOnClickListener {
            itemClickListener.onCountryItemClick(countries[position].country_name)
        }
    }

    override fun getItemCount(): Int {
        return countries.size
    }

    interface CountryItemClickListener {
        fun onCountryItemClick(country: String)
    }

    class CountriesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindCountry(country: CountryRates) {
            // Both views are looked up again on each bind rather than cached in the holder.
            val countryNameTxtView: TextView = itemView.findViewById(R.id.country_name)
            val countryFlagTxtView: TextView = itemView.findViewById(R.id.country_flag)

            countryNameTxtView.text = country.country_name
            countryFlagTxtView.text = country.country_code.countryCodeToUnicodeFlag()
        }
    }
}
