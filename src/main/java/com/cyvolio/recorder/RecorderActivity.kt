/*
 * Hosts the recorder screens. The activity opens a CameraFragment for the output path from its
 * "path" extra. PreviewFragment plays a finished RecorderResult and, on OK, returns it to the
 * caller as the "result" extra with RESULT_OK.
 */
package com.cyvolio.recorder

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.*
import android.view.*
import android.widget.*
import com.cyvolio.recorder.fragment.CameraFragment

class RecorderActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recorder_activity)
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores the earlier one and adding again would stack two. A missing "path" extra
        // throws.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .add(R.id.recorder_fl, CameraFragment.newInstance(intent.getStringExtra("path")!!)).commit()
    }
}

data class RecorderResult(val path: String, val duration: Int, val width: Int, val height: Int) : java.io.Serializable

class PreviewFragment : Fragment() {

    companion object {
        fun newInstance(r: RecorderResult) = PreviewFragment().apply { arguments = Bundle().apply { putSerializable("r", r) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Works only for instances made by newInstance, which stores the result under "r".
        val r = arguments!!.getSerializable("r") as RecorderResult
        val v = inflater.inflate(R.layout.recorder_preview, container, false)
        v.findViewById<VideoView>(R.id.recorder_video).run { setVideoPath(r.path); start() }
        v.findViewById<TextView>(R.id.recorder_info).text = "${r.duration} s, ${r.width} x ${r.height}"
        v.findViewById<View>(R.id.recorder_ok).setOnClickListener {
            activity!!.run { setResult(FragmentActivity.RESULT_OK, Intent().putExtra("result", r)); finish() }
        }
        return v
    }
}
