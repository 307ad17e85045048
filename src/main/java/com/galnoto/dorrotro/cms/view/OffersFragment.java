/*
 * Shows a list of offers loaded by a presenter, with a ProgressErrorHelper covering the loading,
 * no-network, server-error and message states. onCreateView creates the binding and presenter, and
 * onActivityCreated shows progress and starts the load. The presenter then calls showOffers,
 * showEmptyState or an error method, and tapping an offer navigates to the URL in its CardTag.
 * onDestroyView releases and unbinds the layout.
 */
package com.galnoto.dorrotro.cms.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.model.OfferItem;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.bx2.product.view.AnalyticsTracker;
import com.galnoto.dorrotro.cms.OffersPresenter;
import com.galnoto.dorrotro.cms.OffersView;
import com.galnoto.dorrotro.cms.adapter.OffersAdapter;
import com.galnoto.dorrotro.cms.presenter.OffersPresenterImpl;
import com.galnoto.dorrotro.databinding.OffersLayoutBinding;
import com.galnoto.dorrotro.utils.CardTag;
import com.galnoto.dorrotro.utils.ProgressErrorHelper;
import com.galnoto.dorrotro.viewinterfaces.LinkActionView;

import java.util.ArrayList;

public class OffersFragment extends BaseFragment implements LinkActionView, OffersView,View.OnClickListener {

    /**
     * Inflated in onCreateView, then released and unbound in onDestroyView.
     */
    private OffersLayoutBinding binding;

    /**
     * Wraps the progressErrorLayout found in the host activity, not in this fragment's own layout;
     * created in onActivityCreated.
     */
    private ProgressErrorHelper progressHelper;

    /**
     * Adapter click callback. Views without a CardTag under tag_offers_img are ignored; otherwise
     * the target page receives "fromPage" set to "Offers".
     */
    @Override
    public void onViewClicked(View view) {
        CardTag cardTag = (CardTag) view.getTag(R.id.tag_offers_img);
        if (cardTag != null) {
            Bundle bundle = new Bundle();
            bundle.putString("fromPage", "Offers");
            navigateTo(getContext(), cardTag.url, bundle);
        }
    }

    /**
     * Releases the root view through AppConfig, then unbinds the binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppConfig.releaseView(binding.getRoot());
        binding.unbind();
    }

    /**
     * The error retry and the empty-state action button both route to handleErrorAction.
     */
    @Override
    public void showErrorMessage(String errorMessage) {
        progressHelper.showError(errorMessage, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleErrorAction();
            }
        });
    }

    @Override
    public void showEmptyState() {
        binding.offersRecycler.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.emptyState.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleErrorAction();
            }
        });
    }

    @Override
    public void hideProgress() {
        progressHelper.hide();
    }

    /**
     * No-network and server-failure retries call separate presenter methods, so each failure kind
     * can retry in its own way.
     */
    @Override
    public void showNetworkError() {
        progressHelper.showNoInternet(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.retryAfterNetworkError();
            }
        });
    }

    @Override
    public void showServerRetry() {
        progressHelper.showServerFailure(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.retryAfterServerError();
            }
        });
    }

    /**
     * Builds a new adapter on each call, attaches this fragment as its click listener, and swaps
     * the empty view for the list.
     */
    @Override
    public void showOffers(ArrayList<OfferItem> offersList) {
        OffersAdapter adapter = new OffersAdapter(offersList);
        adapter.setItemClickListener(this);
        final RecyclerView recyclerView = binding.offersRecycler;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        binding.offersRecycler.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);
    }

    /**
     * Null until onCreateView, which runs before onActivityCreated calls loadOffers.
     */
    private OffersPresenter presenter = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View container = getActivity().findViewById(R.id.progressErrorLayout);
        progressHelper = new ProgressErrorHelper(container);
        // Progress is shown before the load starts, so it stays visible until the presenter calls
        // back.
        progressHelper.showProgress();
        presenter.loadOffers();
        // Tablets have no options menu (see onCreateView), so they get the in-layout toolbar with
        // back, search and basket icons instead.
        if(DeviceUtils.isTablet()) {
            getView().findViewById(R.id.tbOffers).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.ivBackOffers).setOnClickListener(this);
            getView().findViewById(R.id.ivOffersSearch).setOnClickListener(this);
            getView().findViewById(R.id.ivOffersBasket).setOnClickListener(this);
        }
        else {
            getView().findViewById(R.id.tbOffers).setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        configureToolbar();
    }

    /**
     * Runs only on phones, the only devices that get an options menu; it shows the dark search
     * icon and the basket and hides the other menu items.
     */
    private void configureToolbar() {
        if(getBaseActivity()!=null)
        {
            getBaseActivity().setMenuItemVisible("searchBlack",true);
            getBaseActivity().setMenuItemVisible("searchWhite",false);
            getBaseActivity().setMenuItemVisible("share",false);
            getBaseActivity().setMenuItemVisible("basket",true);
            getBaseActivity().setMenuItemVisible("addaddress",false);
            getBaseActivity().setMenuItemVisible("switch",false);
        }



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(!DeviceUtils.isTablet());
        binding = DataBindingUtil.inflate(inflater, R.layout.offers_layout, container, false);
        setToolbarTitle(getString(R.string.nav_offers));
        presenter = new OffersPresenterImpl(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackScreen("Offer");
    }

    /**
     * Handles the tablet toolbar icons wired in onActivityCreated.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.ivBackOffers:
                goBack();
                break;
            case R.id.ivOffersSearch:
                openSearch();
                break;
            case R.id.ivOffersBasket:
                openBasket();
                break;
        }
    }
}
