package com.solvotec.ui.gameshistory;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import com.solvotec.ui.gameshistory.entity.GamesHistoryType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The games history scene's type is put in its arguments as a Parcelable and read back as a
 * Serializable, also after the arguments went through a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesHistoryTypeTest {

  @Test public void typeSurvivesTheSceneArguments() {
    // As GamesHistoryHandler.createArguments puts it.
    Bundle arguments = new Bundle();
    arguments.putParcelable("type", GamesHistoryType.MY_TURN);
    assertEquals(GamesHistoryType.MY_TURN, arguments.getSerializable("type"));

    Parcel parcel = Parcel.obtain();
    arguments.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
    restored.setClassLoader(GamesHistoryType.class.getClassLoader());
    assertEquals(GamesHistoryType.MY_TURN, restored.getSerializable("type"));
  }
}
