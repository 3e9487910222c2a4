/*
 * Displays a PDF from the "PDF_URL" intent extra. onCreate forces the lazy PDFViewPagerZoom to be
 * built, passing this activity as its DownloadFile.Listener. onSuccess then wraps the downloaded
 * file in a PDFPagerAdapter, inflates a fresh layout, puts the pager first in pdfRoot and keeps a
 * "page/total" label updated while scrolling.
 */
package ui

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import common.BaseActivity
import common.ui
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import sk.evlenex.bistro.databinding.PdfViewerBinding

class PdfViewer
    : BaseActivity(ui(PdfViewerBinding::inflate)),
        DownloadFile.Listener {

    var adapter: PDFPagerAdapter? = null

    private val remotePDFViewPager by lazy { PDFViewPagerZoom(this, intent.getStringExtra("PDF_URL")!!, this) }

    override fun onSuccess(url: String?, destinationPath: String?) {
        adapter = PDFPagerAdapter(this, destinationPath!!)
        remotePDFViewPager.adapter = adapter

        PdfViewerBinding.inflate(layoutInflater).also { binding ->
            setContentView(binding.root)
            binding.pdfRoot.addView(remotePDFViewPager, 0)
            // The label starts at the first page, so a 5-page file shows "1/5".
            binding.pageNumber.text = "1/${adapter?.count}"

            remotePDFViewPager.addOnPageChangeListener(object :
                    ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // position is zero-based, so position 2 of 5 shows "3/5".
                    binding.pageNumber.text = "${position + 1}/${adapter?.count}"
                }

                override fun onPageSelected(position: Int) {

                }
            })
        }
    }

    override fun onFailure(e: Exception) {
        e.printStackTrace()
    }

    override fun onProgressUpdate(progress: Int, total: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // forces the lazy viewer to be created
        remotePDFViewPager
    }

    override fun onDestroy() {
        super.onDestroy()
        // adapter stays null unless onSuccess ran, so nothing is closed after a failed download.
        adapter?.close()
    }
}
