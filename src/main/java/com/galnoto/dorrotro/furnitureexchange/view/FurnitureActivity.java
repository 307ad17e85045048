/*
 * Hosts the furniture exchange screens in one container, starting with the edit fragment on a
 * fresh launch and adding the category fragment when a listener call asks for it. As listener for
 * the options, edit and category fragments, it routes save, cancel and refresh requests to the
 * edit fragment, which it finds by a tag equal to its class name. Each request is ignored when no
 * such fragment is found. Activity results and permission results are passed on to every fragment
 * the manager currently holds.
 */
package com.galnoto.dorrotro.furnitureexchange.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.view.LMSActivity;
import com.galnoto.dorrotro.utils.extensions.FragmentExtensions;

import java.util.List;

public class FurnitureActivity extends LMSActivity implements ExchangeOptionsFragment.ExchangeOptionsListener, FurnitureEditFragment.FurnitureEditListener,
        FurnitureCategoryFragment.FurnitureCategoryListener
{
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Each attached fragment receives every result and must check the request code itself to pick
    // out its own.
    for (Fragment fragment : getSupportFragmentManager().getFragments())
      fragment.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_furniture);
    // Only on first creation; after recreation the fragment manager restores the existing
    // fragments, and adding again would put a second edit fragment into the container.
    if (savedInstanceState == null)
      showEditFragment();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
      // The toolbar's up button closes the whole activity rather than stepping back through
      // fragments.
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
    // The loop is skipped when getFragments gives null, so forwarding is then a no-op.
    if (fragmentList != null)
    {
      for (Fragment fragment : fragmentList)
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  public void showEditFragment()
  {
    FragmentExtensions.addFragment(this, FurnitureEditFragment.newInstance(), R.id.container, false);
  }

  @Override
  public void showCategoryFragment(String categoryUrl, String categoryName)
  {
    FragmentExtensions.addFragment(this, FurnitureCategoryFragment.newInstance(categoryUrl, categoryName), R.id.container, false);
  }

  private boolean hasEditFragment()
  {
    // Both presence and type are checked, so the cast in getEditFragment is only reached when it
    // cannot fail.
    return getSupportFragmentManager().findFragmentByTag(FurnitureEditFragment.class.getName()) != null && getSupportFragmentManager().findFragmentByTag(FurnitureEditFragment.class.getName()) instanceof FurnitureEditFragment;
  }

  private FurnitureEditFragment getEditFragment()
  {
    return (FurnitureEditFragment) getSupportFragmentManager().findFragmentByTag(FurnitureEditFragment.class.getName());
  }

  @Override
  public void saveEditFragment()
  {
    // The save, cancel and refresh requests all do nothing when the edit fragment is not attached.
    if (hasEditFragment())
      getEditFragment().save();
  }

  @Override
  public void cancelEditFragment()
  {
    if (hasEditFragment())
      getEditFragment().cancel();
  }

  @Override
  public void refreshEditFragment()
  {
    if (hasEditFragment())
      getEditFragment().refresh();
  }
}
