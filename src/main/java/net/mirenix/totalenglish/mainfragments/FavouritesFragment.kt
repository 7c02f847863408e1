/*
 * Shows the host activity's favourites in a RecyclerView, or an empty-state text when that list
 * has no entries. onAttach must run first, because it stores the host as both the callback
 * interface and MainActivity. onViewCreated then reads the host's favourites to build the adapter
 * and pick which view is shown.
 */
package net.mirenix.totalenglish.mainfragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.mirenix.totalenglish.MainActivity
import net.mirenix.totalenglish.R
import net.mirenix.totalenglish.adapters.FavouritesAdapter

class FavouritesFragment : Fragment() {

    private lateinit var mainAct: MainActivity
    private var mInterface: FavouritesInterface? = null
    /**
     * Public flag set once the view exists and never reset in this class, so outside callers can
     * check it before calling view-based methods such as switchVisible.
     */
    var isViewInit: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_favourites, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isViewInit = true
        setupFavourites()
    }





    interface FavouritesInterface {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FavouritesInterface) {
            mInterface = context
        } else {
            throw RuntimeException(context.toString() + " must implement FavouritesInterface")
        }
        // The host must also be a MainActivity. A host that implements the interface but is some
        // other class fails here with a ClassCastException.
        mainAct = context as MainActivity
    }

    override fun onDetach() {
        super.onDetach()
        mInterface = null
    }

    private fun setupFavourites() {

        // The adapter is given the host's favourites list. context!! throws if the fragment is
        // detached, but this runs from onViewCreated, while the host is attached.
        val adapter = FavouritesAdapter(this.context!!, mainAct.favourites)
        val manager = LinearLayoutManager(context!!)

        val favouritesRecycler = this.requireView().findViewById<RecyclerView>(R.id.favouritesRecycler)
        val emptyText = this.requireView().findViewById<TextView>(R.id.emptyText)

        favouritesRecycler.adapter = adapter
        favouritesRecycler.layoutManager = manager
        // The view is chosen from the list size at setup time. With 3 favourites the recycler
        // shows and the empty text is hidden, and with 0 it is the reverse. Later changes to the
        // list do not re-run this check.
        if (mainAct.favourites.size > 0) {
            favouritesRecycler.visibility = View.VISIBLE
            emptyText.visibility = View.GONE
        }else{
            favouritesRecycler.visibility = View.GONE
            emptyText.visibility = View.VISIBLE
        }
    }

    /**
     * Forces the list visible and hides the empty text without checking the list size or touching
     * the adapter. requireView throws if there is no view yet, so callers can test isViewInit
     * first.
     */
    fun switchVisible() {
        val favouritesRecycler = this.requireView().findViewById<RecyclerView>(R.id.favouritesRecycler)
        favouritesRecycler.visibility = View.VISIBLE
        val emptyText = this.requireView().findViewById<TextView>(R.id.emptyText)
        emptyText.visibility = View.GONE

    }
}
