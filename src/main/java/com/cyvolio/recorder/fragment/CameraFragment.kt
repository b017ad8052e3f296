/*
 * Hosts the camera recording screen, which is built from the file path stored in the arguments by
 * newInstance. onCreateView reads that path, creates a CenterController with this fragment as its
 * ControllerImpl callback, and returns the controller's content view. It also enables an
 * orientation listener over the controller's recorderManager. Preview starts in onViewCreated,
 * once the view exists, and onDestroyView tears down both the controller and the orientation
 * listener. Finishing a recording replaces this fragment with a PreviewFragment.
 */
package com.cyvolio.recorder.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvolio.recorder.PreviewFragment
import com.cyvolio.recorder.R
import com.cyvolio.recorder.RecorderResult
import com.cyvolio.recorder.controller.CenterController
import com.cyvolio.recorder.impl.ControllerImpl
import com.cyvolio.recorder.tools.OrientationImpl

class CameraFragment : Fragment(), ControllerImpl {

    private lateinit var filepath: String
    private lateinit var centerController: CenterController
    private lateinit var orientationImpl: OrientationImpl

    companion object {
        @JvmStatic fun newInstance(filepath: String): CameraFragment = CameraFragment().apply {
            arguments = Bundle().apply { putString("arg_filepath", filepath) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // arguments!! throws unless the fragment was created through newInstance, which sets this
        // key.
        filepath = arguments!!.getString("arg_filepath")
        centerController = CenterController(filepath, activity!!, this, inflater, container)
        orientationImpl = OrientationImpl(activity, centerController.recorderManager).apply { enable() }
        return centerController.cameraContentView.contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        centerController.startPreview()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        centerController.onDestory()
        orientationImpl.disable()
    }

    override fun back() {
        activity!!.finish()
    }

    override fun getDisplayMetrix() = DisplayMetrics().also {
        activity!!.apply {
            this.windowManager.defaultDisplay.getMetrics(it)
        }
    }

    override fun previewVideo(duration: Int, pair: Pair<Int, Int>) {
        // The duration is divided by 10 before it is stored, so 150 becomes 15; the pair's two
        // values pass through in order.
        val fragment = PreviewFragment.newInstance(RecorderResult(filepath, duration / 10, pair.first, pair.second))
        activity!!.supportFragmentManager.beginTransaction()
                .replace(R.id.recorder_fl,fragment)
                .commit()
    }
}
