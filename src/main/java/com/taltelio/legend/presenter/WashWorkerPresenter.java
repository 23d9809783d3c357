/*
 * Tracks which wash workers are picked from a list shown in pages of four. toggleWorker flips a
 * worker's flag and keeps parallel lists of ids, positions and names. The join methods turn those
 * lists into comma-separated strings. setWorkers must run before toggleWorker, because both read
 * the workers list.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.WashCar;

import java.util.ArrayList;
import java.util.List;

public class WashWorkerPresenter extends BasePresenter<WashWorkerPresenter.WashWorkerView> {

  public List<Integer> selectedPositions = new ArrayList<>();
  public List<WashCar.WashCarChoose> workers;
  private List<Integer> selectedIds = new ArrayList<>();
  private List<String> selectedNames = new ArrayList<>();

  public WashWorkerPresenter(WashWorkerView view) {
    super(view);
  }

  /**
   * Rounds up size divided by 4. For example, 9 workers give 2.25, which becomes 3 pages, and 8
   * workers give 2.
   */
  private int getPageCount() {
    float pageCountFloat = workers.size() / 4.0f;
    int pageCount = workers.size() / 4;
    if (pageCountFloat > pageCount) {
      pageCount += 1;
    }
    return pageCount;
  }

  public void setWorkers(List<WashCar.WashCarChoose> workers) {
    this.workers = workers;
    mView.showWorkers(workers, getPageCount());
  }

  @Override
  public void start(Bundle savedInstanceState) {

  }

  /**
   * Adds a comma before every element except the first. For example, [3, 7] gives "3,7", and an
   * empty list gives "".
   */
  public String joinSelectedIds(){
    StringBuilder sbIds = new StringBuilder();
    for (int id : selectedIds){
      if (!TextUtils.isEmpty(sbIds)){
        sbIds.append(",");
      }
      sbIds.append(id);
    }
    return sbIds.toString();
  }

  public String joinSelectedNames() {
    StringBuilder sbNames = new StringBuilder();
    for (String name : selectedNames) {
      if (!TextUtils.isEmpty(sbNames)) {
        sbNames.append(",");
      }
      sbNames.append(name);
    }
    return sbNames.toString();
  }

  public void toggleWorker(int position){
    WashCar.WashCarChoose worker = workers.get(position);
    if (worker.isSelected){
      worker.isSelected = false;
      // Lists are changed only if the id was recorded. The casts make remove use the object form
      // rather than remove by index. Names are removed by the first equal match.
      if (selectedIds.contains(worker.id)){
        selectedIds.remove((Integer) worker.id);
        selectedPositions.remove((Integer) position);
        selectedNames.remove(worker.name);
      }
    } else{
      worker.isSelected = true;
      selectedIds.add(worker.id);
      selectedPositions.add(position);
      selectedNames.add(worker.name);
    }
    // The count comes from selectedIds, not from the workers' flags.
    mView.showSelectedCount(selectedIds.size());
  }

  public interface WashWorkerView extends BaseView{
    void showWorkers(List<WashCar.WashCarChoose> workers, int pageCount);

    void showSelectedCount(int selectedCount);
  }
}
