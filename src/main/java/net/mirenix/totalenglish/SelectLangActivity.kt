/*
 * Loads the available languages from a bundled JSON asset, shows them as a single-choice list, and
 * saves the chosen country code as the locale before opening the main screen. initRecycler fills
 * the activity's languages list and passes that same list to LangAdapter. The adapter keeps the
 * checked position in languageInt, and goNext uses it to index back into the activity's list.
 * Tapping a row redraws the whole list, so only one radio button stays checked.
 */
package net.mirenix.totalenglish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.mirenix.totalenglish.dataclasses.Language
import net.mirenix.totalenglish.services.Session
import net.mirenix.totalenglish.services.loadJSONFromAsset

import org.json.JSONArray

class SelectLangActivity : AppCompatActivity() {
    private lateinit var session: Session

    /**
     * Filled once by initRecycler and shared with the adapter, so adapter positions match indexes
     * here, which goNext relies on.
     */
    private val languages: ArrayList<Language> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_lang)
        session = Session(this)

        initRecycler()
    }


    /**
     * If the user never taps a row, languageInt is still 0 and the first entry in the asset is
     * saved; finish takes this screen off the back stack.
     */
    fun goNext(view: View) {
        val langAdapter = findViewById<RecyclerView>(R.id.langRecycler).adapter as LangAdapter
        val language = languages[langAdapter.languageInt].countryCode
        session.setLocale(language)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    fun moreLangs(view: View) {
        val langsView = findViewById<RecyclerView>(R.id.langRecycler)
        // Scrolls the list 500 pixels down; nothing moves when it is already at the end.
        langsView.smoothScrollBy(0, 500)
    }

    inner class LangAdapter(var context: Context, var languages: ArrayList<Language>) :
        RecyclerView.Adapter<LangAdapter.LangItemHolder>() {
        /**
         * Position of the checked row, starting at 0 so the first entry shows as selected.
         */
        var languageInt: Int = 0
        inner class LangItemHolder(var view: View) : RecyclerView.ViewHolder(view) {
            val flagView: ImageView = view.findViewById(R.id.flagView)
            val langView: TextView = view.findViewById(R.id.langView)
            val selectionView: RadioButton = view.findViewById(R.id.selectionView)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LangItemHolder {
            val inflater=LayoutInflater.from(context)
            val fieldView=inflater.inflate(R.layout.lang_ticket, parent, false)
            return LangItemHolder(fieldView)
        }

        override fun getItemCount(): Int {
            return languages.size
        }

        override fun onBindViewHolder(holder: LangItemHolder, position: Int) {
            val localLanguage = languages[position]
            holder.langView.text = localLanguage.title
            // Recycled holders get their radio state reset here, so only the row at languageInt
            // shows as checked.
            holder.selectionView.isChecked = languageInt == position
            holder.flagView.setImageResource(localLanguage.flag)
            // The listener captures position at bind time; for example, tapping row 2 sets
            // languageInt to 2, and notifyDataSetChanged rebinds every row, which clears the old
            // check.
            holder.view.findViewById<LinearLayout>(R.id.langContainer).setOnClickListener {
                languageInt = position
                notifyDataSetChanged()
            }
        }
    }

    private fun initRecycler() {
        val jsonString = loadJSONFromAsset(this, "availableLanguages.json")
        // JSONArray throws JSONException if the asset text is not a JSON array, and getString
        // throws when a key is missing.
        val languagesJSONArray = JSONArray(jsonString)

        for(index in 0 until languagesJSONArray.length()) {
            val jsonObject = languagesJSONArray.getJSONObject(index)
            val title = jsonObject.getString("title")
            val countryCode = jsonObject.getString("countryCode")
            // getIdentifier returns 0 when no drawable has that name.
            val flag = resources.getIdentifier(jsonObject.getString("image"), "drawable", packageName)
            val objLanguage = Language(title, countryCode, flag)
            languages.add(objLanguage)
        }

        val langAdapter = LangAdapter(this, languages)
        val langManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.langRecycler).adapter = langAdapter
        findViewById<RecyclerView>(R.id.langRecycler).layoutManager = langManager
    }
}
