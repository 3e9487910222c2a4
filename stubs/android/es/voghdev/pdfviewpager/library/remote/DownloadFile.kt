// Stand-in for the PDF pager library es.voghdev.pdfviewpager (not served here): a small working replacement
// written for this app from its calls, not the maker's code; only the members this app uses.
package es.voghdev.pdfviewpager.library.remote

interface DownloadFile {
    interface Listener {
        fun onSuccess(url: String?, destinationPath: String?)
        fun onFailure(e: Exception)
        fun onProgressUpdate(progress: Int, total: Int)
    }
}
