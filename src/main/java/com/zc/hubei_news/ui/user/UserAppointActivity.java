/*
 * Lists reservations stored locally through ReservationDao and lets the user delete them in an
 * edit mode. init loads the list once, hands it to UserAppointAdapter and registers this activity
 * for row clicks. The edit and done buttons toggle the adapter's editable flag. A click on a row's
 * delete icon cancels that reservation's alarm, deletes its database record and reloads the list
 * from the database.
 */
package com.zc.hubei_news.ui.user;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Reservation;
import com.zc.hubei_news.db.ReservationDao;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.user.adapter.UserAppointAdapter;
import com.zc.hubei_news.ui.user.listeners.MyOnItemClickListener;

import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_appoint)
public class UserAppointActivity extends BaseActivity implements MyOnItemClickListener {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;//页面标题

    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;//[编辑]按钮

    @ViewInject(R.id.usercompletemodify)
    private TextView usercompletemodify;//[完成]按钮

    @ViewInject(R.id.user_appointlist)
    private RecyclerView recyclerView;

    private List<Reservation> appointList;
    private UserAppointAdapter adapter;

    private ReservationDao reservationDao;
    /**
     * Used only to cancel the alarm of a reservation that is being deleted.
     */
    private AlarmManager am;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        userHeaderText.setText("我的预约");
        userAddressAdd.setText("编辑");
        userAddressAdd.setTextSize(18);
        usercompletemodify.setText("完成");

        am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        reservationDao = new ReservationDao();
        try {
            // If the read fails, the error is only logged and the adapter receives whatever
            // appointList holds.
            appointList = reservationDao.getReservations();
        } catch (DbException e) {
            e.printStackTrace();
        }
        adapter = new UserAppointAdapter(this);
        adapter.setUserAppointList(appointList);
        adapter.setMyListener(this);
        //设置RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        recyclerView.setAdapter(adapter);
    }

    @Event(R.id.userAddressBackIcon)
    private void onBackClick(View view) {
        this.finish();
    }

    /**
     * One handler serves both buttons: edit shows done and hides edit, done does the reverse, and
     * notifyDataSetChanged rebinds every row to the new editable flag.
     */
    @Event({R.id.userAddressAdd, R.id.usercompletemodify})
    private void onEditClick(View view) {
        if (view.getId() == R.id.userAddressAdd) {
            usercompletemodify.setVisibility(View.VISIBLE);
            userAddressAdd.setVisibility(View.GONE);
            adapter.setIsEditable(true);
            adapter.notifyDataSetChanged();
        } else {
            usercompletemodify.setVisibility(View.GONE);
            userAddressAdd.setVisibility(View.VISIBLE);
            adapter.setIsEditable(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.deleteicon_userappoint) {
            try {
                Reservation reservation = appointList.get(position);
                // AlarmManager.cancel matches a PendingIntent by the intent's action, data, type,
                // component and categories plus the request code, not by its extras. So this
                // cancels only an alarm registered with this action and with the reservation id as
                // the request code.
                Intent intent = new Intent("com.zc.hubei_news.action.RESERVATION");
                intent.putExtra("reservation", reservation);
                PendingIntent pi = PendingIntent.getBroadcast(this, reservation.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                am.cancel(pi);
                // The list is then reloaded from the database rather than edited in place, so the
                // rows shown match the stored ones.
                reservationDao.deteleReservation(reservation.getId());
                appointList = reservationDao.getReservations();
                adapter.setUserAppointList(appointList);
                adapter.notifyDataSetChanged();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

}
