/*
 * Displays a security statement as an expandable list under a fixed header, with one group per
 * entry in items. GroupAdapter reads items by position: each group row shows an icon, a title and
 * a description through a GroupHolder kept in the row's tag. Every group has exactly one child,
 * inflated from that entry's child layout. The activity has no presenter logic, so createPresenter
 * supplies one whose callbacks do nothing.
 */
package com.lanrovan.sdk.binding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.base.ActionBarMvpBaseActivity

import unnamed.BasePresenter
import unnamed.MvpView

class SecurityStatementActivity : MvpView, ActionBarMvpBaseActivity<MvpView, BasePresenter<MvpView>>(
) {

  /**
   * Resource ids for one group: its icon, title and description, plus the layout inflated as its
   * single child.
   */
  private data class Item(val iconDrawableRes: Int,
      val titleStringRes: Int,
      val desStringRes: Int,
      val childLayoutRes: Int)

  /**
   * Fixed order of groups; a group's position here is also its id and the index GroupAdapter
   * reads.
   */
  private val items = listOf(
      Item(
          iconDrawableRes = R.drawable.as_security_statement_icon_safety_cfca,
          titleStringRes = R.string.as_security_statement_group_title_cfca,
          desStringRes = R.string.as_security_statement_group_des_cfca,
          childLayoutRes = R.layout.as_security_statement_child_cfca
      ),
      Item(
          iconDrawableRes = R.drawable.as_security_statement_icon_safety_info,
          titleStringRes = R.string.as_security_statement_group_title_info,
          desStringRes = R.string.as_security_statement_group_des_info,
          childLayoutRes = R.layout.as_security_statement_child_info
      )
  )

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.as_security_statement)

    with(actionBarView) {
      addLeftMenu(R.id.as_backMenu, 0, R.drawable.as_back_btn_blue)
      setBackEnabled(true)
    }

    val elSafety = findViewById(R.id.elSafety) as ExpandableListView
    elSafety.addHeaderView(layoutInflater.inflate(R.layout.as_security_statement_header, null))
    elSafety.setAdapter(GroupAdapter())
  }

  override fun createPresenter(): BasePresenter<MvpView> = EmptyPresenter()

  private inner class GroupAdapter : BaseExpandableListAdapter() {

    // Returns the child's layout resource id rather than a data object, since a child carries no
    // data of its own.
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
      return getChildLayoutRes(groupPosition, childPosition)
    }

    // Each group has one child, so the group position alone is a unique child id within that
    // group.
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
      return groupPosition.toLong()
    }

    override fun getGroupCount(): Int {
      return items.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
      return 1
    }

    override fun getGroup(groupPosition: Int): Any {
      return getGroupItem(groupPosition)
    }

    fun getGroupItem(groupPosition: Int) = items[groupPosition]

    fun getChildLayoutRes(groupPosition: Int, childPosition: Int): Int {
      return getGroupItem(groupPosition).childLayoutRes
    }

    override fun getGroupId(groupPosition: Int): Long {
      return groupPosition.toLong()
    }

    // The ids are plain positions, and they stay stable only because items never changes.
    override fun hasStableIds(): Boolean {
      return true
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?,
        parent: ViewGroup): View {

      // Reuses the GroupHolder stored in a recycled row's tag, so the findViewById lookups run
      // only when a new row is inflated.
      val holder = if (convertView == null) {
        GroupHolder(layoutInflater, parent)
            .apply { view.tag = this }
      } else {
        convertView.tag as GroupHolder
      }

      holder.bind(getGroupItem(groupPosition), isExpanded)
      return holder.view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean,
        convertView: View?, parent: ViewGroup): View {

      // No data is bound to a child: a recycled view is returned unchanged, and otherwise the
      // group's own child layout is inflated without attaching it to parent.
      return convertView ?: layoutInflater.inflate(
          getChildLayoutRes(groupPosition, childPosition), parent, false
      )
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false
  }

  private inner class GroupHolder(inflater: LayoutInflater, parent: ViewGroup) {

    private val itemView: View =
        inflater.inflate(R.layout.as_security_statement_group, parent, false)

    private val iconView = itemView.findViewById(R.id.as_ivSafeIcon) as ImageView
    private val titleView = itemView.findViewById(R.id.as_tvTitle) as TextView
    private val describeView = itemView.findViewById(R.id.as_tvDescribe) as TextView
    private val leftIconView = itemView.findViewById(R.id.as_ivLeftIcon) as ImageView
    private val divisionLine = itemView.findViewById(R.id.as_vDivisionLine) as View

    val view: View get() = itemView

    /**
     * Expanded groups hide the division line and point the arrow down, while collapsed ones show
     * the line and point it right. Both branches set every view, so a recycled holder keeps
     * nothing from its previous group.
     */
    fun bind(item: Item, isExpanded: Boolean) {
      iconView.setImageResource(item.iconDrawableRes)
      titleView.setText(item.titleStringRes)
      describeView.setText(item.desStringRes)

      if (isExpanded) {
        divisionLine.visibility = View.GONE
        leftIconView.setImageResource(R.drawable.as_security_statement_arrow_down)
      } else {
        divisionLine.visibility = View.VISIBLE
        leftIconView.setImageResource(R.drawable.as_security_statement_arrow_right)
      }
    }
  }

  /**
   * Satisfies the MVP base class with attach and detach callbacks that do nothing.
   */
  class EmptyPresenter : BasePresenter<MvpView> {
    override fun attachView(view: MvpView) {
    }

    override fun detachView(retainInstance: Boolean) {
    }
  }
}
