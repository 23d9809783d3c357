package com.taltelio.legend.components.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.taltelio.legend.components.R
import com.taltelio.legend.components.fragment.CarTypeBrandFragment

/**
 * 选择车型：导航从品牌页开始，启动参数（isCarModel、chooseBrand、fromCreateIssue）交给品牌页，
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
        val brand = provider.getNavigator(FragmentNavigator::class.java).createDestination()
        brand.id = R.id.carTypeBrandFragment
        brand.className = CarTypeBrandFragment::class.java.name
        graph.addDestination(brand)
        graph.startDestination = R.id.carTypeBrandFragment
        navController.setGraph(graph, intent.extras)
    }
}
