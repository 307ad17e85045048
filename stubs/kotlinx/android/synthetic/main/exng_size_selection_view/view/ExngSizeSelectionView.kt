// Stands in for the view accessors that the Kotlin Android Extensions plugin (removed from Kotlin)
// generated for the layout exng_size_selection_view: each finds the view of its id in the view.
package kotlinx.android.synthetic.main.exng_size_selection_view.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.applications.lifestyle.R

val View.recSizeExng: RecyclerView get() = findViewById(R.id.recSizeExng)
val View.sizeGuide: TextView get() = findViewById(R.id.sizeGuide)
val View.textInitiateReturn: TextView get() = findViewById(R.id.textInitiateReturn)
val View.viewDivider: View get() = findViewById(R.id.viewDivider)
val View.ll_deliveryBy_exng: View get() = findViewById(R.id.ll_deliveryBy_exng)
val View.rel_initiate_return: View get() = findViewById(R.id.rel_initiate_return)
val View.button_initiate_return: TextView get() = findViewById(R.id.button_initiate_return)
val View.relExgSizeReturn: View get() = findViewById(R.id.relExgSizeReturn)
val View.imgExpandRetrun: ImageView get() = findViewById(R.id.imgExpandRetrun)
val View.rl_initiate_return: View get() = findViewById(R.id.rl_initiate_return)
val View.txtdeliveryBy: TextView get() = findViewById(R.id.txtdeliveryBy)
val View.textOrigionalSize: TextView get() = findViewById(R.id.textOrigionalSize)
val View.ll_selectSizeErrorMsg: View get() = findViewById(R.id.ll_selectSizeErrorMsg)
