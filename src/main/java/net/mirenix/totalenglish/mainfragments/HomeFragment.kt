/*
 * Lists the host activity's lessons in a RecyclerView through CoursesAdapter. onAttach stores the
 * host as the HomeInterface callback and as MainActivity. onViewCreated then builds the list from
 * the host's lessonList and marks the view as ready.
 */
package net.mirenix.totalenglish.mainfragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.mirenix.totalenglish.MainActivity
import net.mirenix.totalenglish.R
import net.mirenix.totalenglish.adapters.CoursesAdapter

class HomeFragment : Fragment() {

    private lateinit var mainAct: MainActivity
    private var mInterface: HomeInterface? = null
    /**
     * Set only after setupRecycler returns, so it stays false if building the list throws.
     */
    var isViewInit: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view =  inflater.inflate(R.layout.fragment_home, container, false)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        isViewInit = true
    }


    private fun setupRecycler(){
        val adapter = CoursesAdapter(this.context!!, mainAct.lessonList)
        val manager = LinearLayoutManager(this.context)
        val coursesRecycler = this.requireView().findViewById<RecyclerView>(R.id.coursesRecycler)
        coursesRecycler.layoutManager = manager
        coursesRecycler.adapter = adapter
        // Tells the RecyclerView that changes to the adapter's contents do not change its own
        // size, so it need not re-measure itself on item updates.
        coursesRecycler.setHasFixedSize(true)
    }

    interface HomeInterface {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeInterface) {
            mInterface = context
        } else {
            throw RuntimeException(context.toString() + " must implement HomeInterface")
        }
        // Requires the host to be a MainActivity as well as a HomeInterface. setupRecycler relies
        // on this field being set here before the view is created.
        mainAct = context as MainActivity
    }

    override fun onDetach() {
        super.onDetach()
        mInterface = null
    }
}
