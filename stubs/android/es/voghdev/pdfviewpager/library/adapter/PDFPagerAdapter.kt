// Stand-in for the PDF pager library es.voghdev.pdfviewpager (not served here): a small working replacement
// written for this app from its calls, not the maker's code; only the members this app uses.
// Shows one page per item, rendered with android.graphics.pdf.PdfRenderer at twice the page size.
package es.voghdev.pdfviewpager.library.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import java.io.File

class PDFPagerAdapter(private val context: Context, pdfPath: String) : PagerAdapter() {

    private val file = ParcelFileDescriptor.open(File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY)
    private val renderer = PdfRenderer(file)

    override fun getCount(): Int = renderer.pageCount

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val bitmap = renderer.openPage(position).use { page ->
            Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888).also {
                it.eraseColor(Color.WHITE)
                page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            }
        }
        val view = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageBitmap(bitmap)
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    fun close() {
        renderer.close()
        file.close()
    }
}
