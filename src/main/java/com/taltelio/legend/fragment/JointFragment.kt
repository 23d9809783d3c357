/*
 * Hosts two tabbed pages, each a TechnicianJointFragment whose "type" argument is 'U' for the
 * unfinished tab or 'C' for the completed tab. initView adds both pages to a private
 * FragmentPagerAdapter, binds that adapter to the ViewPager and links the TabLayout to the pager,
 * so tab order and labels follow the order of the addFragment calls.
 */
package com.taltelio.legend.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.taltelio.legend.R
import com.taltelio.legend.base.BaseFragment
import com.taltelio.legend.presenter.JointPresenter

class JointFragment : BaseFragment<JointPresenter>(), JointPresenter.JointView {

    /**
     * Keeps two parallel lists: page i is fragments[i] and its tab label is titles[i]. addFragment
     * is the only writer, so both lists always stay the same length.
     */
    private class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        private val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()

        fun addFragment(fragment: Fragment, tag: String) {
            fragments.add(fragment)
            titles.add(tag)
        }

        override fun getItem(position: Int) = fragments[position]

        override fun getCount() = fragments.size

        override fun getPageTitle(position: Int) = titles[position]
    }

    /**
     * Built on childFragmentManager so the pages are nested in this fragment, and created on first
     * use in initView.
     */
    private val adapter by lazy { ViewPagerAdapter(childFragmentManager) }

    override fun initPresenter(): JointPresenter {
        return JointPresenter(this)
    }

    override fun initView() {
        val unFinishedFragment = TechnicianJointFragment()
        val unfinishedBundle = Bundle()
        unfinishedBundle.putChar("type", 'U')
        unFinishedFragment.arguments = unfinishedBundle

        val finishedFragment = TechnicianJointFragment()
        val finishedBundle = Bundle()
        finishedBundle.putChar("type", 'C')
        finishedFragment.arguments = finishedBundle

        adapter.addFragment(unFinishedFragment, "未完工")
        adapter.addFragment(finishedFragment, "已完工")

        val viewPager = mView.findViewById<ViewPager>(R.id.viewPager)
        val tabLayout = mView.findViewById<TabLayout>(R.id.tab_layout)

        // ViewPager raises any limit below 1 to 1, so the page next to the current one is still
        // created ahead of time.
        viewPager.offscreenPageLimit = 0
        viewPager.adapter = adapter
        // Tab labels are read from getPageTitle, so the two tabs show the strings added above, in
        // that order.
        tabLayout.setupWithViewPager(viewPager)


    }


    override fun dismiss() {

    }

    override fun getLayoutId() = R.layout.fragment_partner


    override fun showProgress() {

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
