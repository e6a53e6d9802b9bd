/*
 * Data-binding mapper that resolves layout tags, binding ids and dependent mappers for this
 * module. Its lookup tables live in two nested holder classes, which the JVM initialises on first
 * access. Both layoutIds and viewTagIds start empty, so this module maps no layouts itself and
 * names only binding id 0.
 */
package com.zaldefen.ulifeplus;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

	  private static final SparseIntArray viewTagIds = new SparseIntArray(0);

	  @Override
	  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent,
	      View view, int layoutId) {
	    // A view must carry a tag only for layouts with a positive entry in viewTagIds. This
	    // method returns null in every case.
	    if(viewTagIds.get(layoutId) > 0) {
	      if(view.getTag() == null) {
	        throw new RuntimeException("view must have a tag");
	      }
	    }
	    return null;
	  }

	  @Override
	  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent,
	      View[] view, int layoutId) {
	    // A null or empty array skips the check. Otherwise only the first view is checked for a
	    // tag.
	    if(view != null && view.length != 0 && viewTagIds.get(layoutId) > 0) {
	      if(view[0].getTag() == null) {
	        throw new RuntimeException("view must have a tag");
	      }
	     }
	    return null;
	  }

	  @Override
	  public int getLayoutId(String tag) {
	    if(tag == null) {
	      return 0;
	    }
	    Integer tmpVal = LayoutIds.layoutIds.get(tag);
	    // A tag missing from the map gives 0, the same value as a null tag.
	    return tmpVal == null ? 0 : tmpVal;
	  }

	  @Override
	  public String convertBrIdToString(int id) {
	    // Id 0 yields "_all". Any other id is not in the array and gives null.
	    return BrIds.brNames.get(id);
	  }

	  @Override
	  public List<DataBinderMapper> collectDependencies() {
	    // The base adapters mapper is returned so the binding framework can also consult it for
	    // bindings this class does not resolve.
	    ArrayList<DataBinderMapper> results = new ArrayList<DataBinderMapper>(1);
	    results.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
	    return results;
	  }

	  private static class LayoutIds {
	    final static HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
	  }

	  private static class BrIds {
	    final static SparseArray<String> brNames = new SparseArray<String>(1);
	    static {
	      brNames.put(0, "_all");
	    }
	  }
	}
