/*
 * Inflates the main layout through view binding and links the action bar and bottom navigation to
 * one NavController, with four top-level destinations. On Android M and above it then asks for
 * storage permissions, and finally starts an update check.
 */
package com.selbelia.sanystore;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.selbelia.sanystore.databinding.ActivityMainBinding;
import com.selbelia.sanystore.utils.CheckUpdate;
import com.selbelia.sanystore.utils.Permission;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        // The content view must be set before findNavController, because the nav host fragment is
        // looked up by id inside this layout.
        setContentView(view);

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_recommend, R.id.navigation_search, R.id.navigation_about)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        // Taps on the bottom navigation menu now drive the same controller that updates the action
        // bar title.
        NavigationUI.setupWithNavController(binding.navView, navController);
        //判断版本，Android SDK >= Android M,需要动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //请求动态申请权限;
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            // Runtime permission requests exist only from API 23, so older devices skip this step.
            Permission.checkPermission(this,permissions);
        }
        //检查更新
        CheckUpdate.checkUpdate(this,false);
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity from any destination, because super is not called.
        finish();
    }
}
