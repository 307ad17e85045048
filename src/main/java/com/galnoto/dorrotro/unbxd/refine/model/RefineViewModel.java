package com.galnoto.dorrotro.unbxd.refine.model;

import androidx.lifecycle.ViewModel;

/**
 * The Unbxd refine screen's state, scoped to BrandRefineActivityNew so that the refine fragments it
 * hosts share one instance. The fragments' members (filter state and facets) join with them.
 */
public class RefineViewModel extends ViewModel {
}
