package com.taltelio.legend.components.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavAction
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.taltelio.legend.components.R
import com.taltelio.legend.components.fragment.CarTypeBrandFragment
import com.taltelio.legend.components.fragment.CarTypeSeriesFragment

/**
 * 选择车型：导航从品牌页开始（品牌、车系、车型、年款），启动参数（isCarModel、chooseBrand、fromCreateIssue）交给品牌页，
 * 选中的结果由各页 setResult 后返回调用方
 */
class CarTypeChooseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        val navController = host.navController
        val provider = navController.navigatorProvider
        val graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java))
        graph.id = R.id.car_type_choose_navigation
        val fragments = provider.getNavigator(FragmentNavigator::class.java)
        // 品牌 -> 车系 -> 车型 -> 年款，后三步是同一个页面
        val steps = listOf(R.id.carTypeBrandFragment to CarTypeBrandFragment::class.java.name,
                R.id.carTypeSeriesFragment to CarTypeSeriesFragment::class.java.name,
                R.id.carTypeModelFragment to CarTypeSeriesFragment::class.java.name,
                R.id.carTypeYearFragment to CarTypeSeriesFragment::class.java.name)
        val actions = listOf(R.id.action_carTypeBrandFragment_to_carTypeSeriesFragment,
                R.id.action_carTypeSeriesFragment_to_carTypeModelFragment,
                R.id.action_carTypeModelFragment_to_carTypeYearFragment)
        steps.forEachIndexed { index, (id, className) ->
            val destination = fragments.createDestination()
            destination.id = id
            destination.className = className
            if (index < actions.size) {
                destination.putAction(actions[index], NavAction(steps[index + 1].first))
            }
            graph.addDestination(destination)
        }
        graph.startDestination = R.id.carTypeBrandFragment
        navController.setGraph(graph, intent.extras)
    }
}
