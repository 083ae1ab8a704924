package engine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine

/**
 * PictureSelector's crop engine. No crop screen is served, so the chosen image is copied to the
 * picker's output uri unchanged and handed back as the crop result.
 */
class ImageCropEngine : CropFileEngine {
    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>?, requestCode: Int) {
        val resolver = fragment.requireContext().contentResolver
        val result = runCatching {
            resolver.openInputStream(srcUri)!!.use { input ->
                resolver.openOutputStream(destinationUri)!!.use { input.copyTo(it) }
            }
        }
        val data = Intent().putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
        fragment.onActivityResult(requestCode, if (result.isSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
    }
}
