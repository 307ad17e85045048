package com.galnoto.dorrotro.bx2.algolia.refine.model;

import androidx.lifecycle.ViewModel;

/**
 * The refine screen's state, scoped to BrandRefineActivity so that the refine fragments it hosts
 * share one instance. The fragments' members (search result and facet items) join with them.
 */
public class RefineViewModel extends ViewModel {
}
