/*
 * Keeps booked broadcasts as Gson JSON rows keyed by the booking's id, and reads them back in
 * ascending id order. DbException is passed to the caller rather than caught.
 */
package com.zc.hubei_news.db;

import com.zc.hubei_news.bean.Reservation;

import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's booked live broadcasts ("我的预约").
 */
public class ReservationDao extends BaseDao {

    public List<Reservation> getReservations() throws DbException {
        List<Reservation> reservations = new ArrayList<>();
        List<ReservationRecord> records = db().selector(ReservationRecord.class).orderBy("id").findAll();
        if (records != null) {
            for (ReservationRecord record : records) {
                reservations.add(GSON.fromJson(record.getJson(), Reservation.class));
            }
        }
        return reservations;
    }

    /**
     * Booking the same id again replaces the stored JSON, because saveOrUpdate matches on the
     * non-generated id.
     */
    public void addReservation(Reservation reservation) throws DbException {
        ReservationRecord record = new ReservationRecord();
        record.setId(reservation.getId());
        record.setJson(GSON.toJson(reservation));
        db().saveOrUpdate(record);
    }

    public void deteleReservation(int id) throws DbException {
        db().deleteById(ReservationRecord.class, id);
    }
}
