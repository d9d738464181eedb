/*
 * Turns a fixed list of Calculation records into RecyclerView rows built from the item_history
 * layout. Each row is inflated once per holder, and on every bind the Calculation at that position
 * is handed to the holder, which fills in the net, VAT and total values and a one-line summary
 * title.
 */
package app.pellerex.android.ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.pellerex.android.R
import app.pellerex.android.model.Calculation
import app.pellerex.android.util.extensions.roundOffDecimal

/**
 * The list is kept as given and only read by position and size.
 */
class HistoryAdapter(private val calculations: List<Calculation>) : RecyclerView.Adapter<HistoryAdapter.HistoryHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_history, parent, false
        )
        return HistoryHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryHolder, position: Int) {
        holder.bindCalculation(calculations[position])
    }

    override fun getItemCount() = calculations.size

    class HistoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindCalculation(calculation: Calculation) {
            itemView.findViewById<TextView>(R.id.net_value).text = calculation.net.roundOffDecimal()
            itemView.findViewById<TextView>(R.id.vat_value).text = calculation.vat.roundOffDecimal()
            itemView.findViewById<TextView>(R.id.total_value).text = calculation.total.roundOffDecimal()

            val vatText = itemView.context.getString(R.string.vat_label)
            // Both branches use one pattern, where %% prints a literal percent sign: a removal
            // starts from the total with '-', otherwise from the net with '+'; for net 100 at rate
            // 20 the title is the rounded 100, '+', the rounded 20 with '%', then the VAT label.
            itemView.findViewById<TextView>(R.id.title).text = if (calculation.isRemove) "%s %s %s%% %s".format(
                calculation.total.roundOffDecimal(), "-", calculation.rate.roundOffDecimal(), vatText
            ) else "%s %s %s%% %s".format(
                calculation.net.roundOffDecimal(), "+", calculation.rate.roundOffDecimal(), vatText
            )
        }
    }
}
