/*
 * Hosts PoliticsMediaNumberTypeListFragmentV2 and sets the screen title from the catalog's
 * politics_identification. The catalog and the IsStep1Choose flag from the launching intent are
 * copied into the fragment's arguments. startChoosePoliticsObject launches the screen in one of
 * two ways that match the fragment's two tap paths: first-step mode opens the next screen, and the
 * other mode returns the chosen item to the caller.
 */
package com.example.cmedia.raw.other

import android.os.Parcelable
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.example.cmedia.R
import kotlin.jvm.JvmStatic

class PoliticsObjectListActivity : BaseBackActivity() {
    override fun getLayoutResID(): Int = R.layout.activity_politics_object_list


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra falls back to a default CatalogItem, so both the title and the fragment
        // always receive a catalog.
        val catalog = intent.getParcelableExtra<CatalogItem>(PoliticsMediaNumberTypeListFragmentV2.NavigateArgs)?: CatalogItem()
        title = resources.getString(R.string.politics_objects, catalog.politics_identification)
        // On recreation the FragmentManager restores the existing fragment, so a new one is added
        // only on the first creation.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            val fragment = PoliticsMediaNumberTypeListFragmentV2().apply {
                arguments = Bundle().apply {
                    putParcelable(PoliticsMediaNumberTypeListFragmentV2.NavigateArgs,  catalog)
                    putBoolean(
                        PoliticsMediaNumberTypeListFragmentV2.IsStep1Choose,
                        intent.getBooleanExtra(PoliticsMediaNumberTypeListFragmentV2.IsStep1Choose, false)
                    )
                }

            }
            replace(R.id.frame_content, fragment)
            // Allows the commit to go through even after the state has been saved, at the cost
            // that the transaction may be lost.
            commitAllowingStateLoss()
        }
    }



    companion object{

        /**
         * Callers match this in onActivityResult. The selected item arrives under the fragment's
         * SELECT_MEDIA_TYPE extra.
         */
        const val REQUEST_CODE = 12306
        @JvmStatic
        fun startChoosePoliticsObject(context: Activity, navigate : CatalogItem, isFirstStepChoose: Boolean = false) {
            val intent = Intent(context, PoliticsObjectListActivity::class.java).apply {
                putExtra(PoliticsMediaNumberTypeListFragmentV2.IsStep1Choose, isFirstStepChoose)
                putExtra(PoliticsMediaNumberTypeListFragmentV2.NavigateArgs, navigate as Parcelable)
            }
            // In first-step mode the fragment opens the next activity itself and finishes, so no
            // result is expected.
            if(isFirstStepChoose)
                context.startActivity(intent)
            else
                context.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
