/*
 * Adds only a view model type parameter to BaseFragment and declares no members.
 */
package com.briravio.howtodraw.ui.base;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

public abstract class BaseFragmentViewModel
      <V extends ViewDataBinding, VM extends ViewModel> extends BaseFragment<V>{}
