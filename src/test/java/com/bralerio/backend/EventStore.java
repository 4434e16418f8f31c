package com.bralerio.backend;

import java.io.IOException;
import java.util.Map;

/**
 * Test code only: changes to the backend replacement's store that the event, ticket and circle job
 * tests need and that no call of the app makes.
 */
public final class EventStore {

    private static final int FIRST_ADDED = 9001;

    private EventStore() {
    }

    /** Adds count upcoming main events, each with one sub-event, starting after all seeded ones. */
    public static void addUpcomingEvents(int count) throws IOException {
        Store s = TestBackend.start().store;
        synchronized (s) {
            for (int i = 0; i < count; i++) {
                Store.EventMain m = new Store.EventMain();
                m.id = FIRST_ADDED + i;
                m.name = "巡展" + (i + 1);
                m.typeId = 1;
                m.cityId = 1;
                m.start = s.now() + (100 + i) * Store.DAY;
                s.eventMains.add(m);
                Store.Event e = new Store.Event();
                e.id = m.id;
                e.eventMainId = m.id;
                e.name = m.name;
                s.events.add(e);
            }
        }
    }

    public static void removeAddedEvents() throws IOException {
        Store s = TestBackend.start().store;
        synchronized (s) {
            s.eventMains.removeIf(m -> m.id >= FIRST_ADDED);
            s.events.removeIf(e -> e.id >= FIRST_ADDED);
        }
    }

    /** Takes the books off the event again. */
    public static void unlist(int eventId, int... doujinshiIds) throws IOException {
        Store s = TestBackend.start().store;
        synchronized (s) {
            for (int id : doujinshiIds) {
                s.doujinshi(id).eventIds.remove(Integer.valueOf(eventId));
            }
        }
    }

    /** Moves the books into the circle; they stay listed at their events. */
    public static void moveToCircle(int circleId, int... doujinshiIds) throws IOException {
        Store s = TestBackend.start().store;
        synchronized (s) {
            for (int id : doujinshiIds) {
                s.doujinshi(id).circleId = circleId;
            }
        }
    }

    /** Adds count circles, 圈1 and on, each with a booth at the event. */
    public static void addCircles(int eventId, int count) throws IOException {
        Store s = TestBackend.start().store;
        synchronized (s) {
            for (int i = 1; i <= count; i++) {
                Store.Circle c = new Store.Circle();
                c.id = FIRST_ADDED + i;
                c.name = "圈" + i;
                s.circles.add(c);
                Store.Booth b = new Store.Booth();
                b.circleId = c.id;
                b.eventId = eventId;
                s.booths.add(b);
            }
        }
    }

    /** The stall application the backend took last, as it keeps it. */
    public static Map<String, Object> lastStallApplication() throws IOException {
        Store s = TestBackend.start().store;
        synchronized (s) {
            return s.stallApplications.get(s.stallApplications.size() - 1);
        }
    }

    /** Sets a ticket type's price, in cents. */
    public static void price(int ticketTypeId, int cents) throws IOException {
        Store s = TestBackend.start().store;
        synchronized (s) {
            s.ticketType(ticketTypeId).price = cents;
        }
    }

    /** What the payment provider would tell the real server once an order is paid. */
    public static void markPaid(String orderId) throws IOException {
        Store s = TestBackend.start().store;
        synchronized (s) {
            s.order(orderId).status = 1;
        }
    }
}
