package com.galnoto.dorrotro.home.max.uber_home

import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.bx2.home.HomeSectionItem
import com.galnoto.dorrotro.domain.model.HomeComponent

/**
 * A home page row with a title: the component it shows ([metadata]: its key and, for a component
 * filled by its own API, that API's name), the title in the user's language, and the link it opens.
 */
class TitledComponent(
    private val metadata: Metadata,
    private val titleData: TitleData,
    val link: String? = null
) : HomeSectionItem {

    class Metadata(private val key: String, private val apiName: String = "") : HomeComponent {
        fun key(): String = key
        override fun apiName(): String = apiName
    }

    class TitleData(private val title: String) {
        fun getTitle(): String = title
    }

    fun metadata(): Metadata = metadata

    override val data: HomeSectionItem.Section
        get() = HomeSectionItem.Section(metadata.key())

    fun getTitleData(): TitleData = titleData

    override val layoutId: Int
        get() = R.layout.item_home_component
}
