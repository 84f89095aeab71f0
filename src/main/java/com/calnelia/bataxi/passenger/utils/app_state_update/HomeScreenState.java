package com.calnelia.bataxi.passenger.utils.app_state_update;

/**
 * Screen state of the home map, in the order a trip goes through them. Each event method gives the
 * state that follows this one; an event that does not apply to a state leaves it unchanged.
 */
public enum HomeScreenState {
    INITIAL,
    SEARCHING_TAXI,
    WAITING_FOR_TAXI_TO_ARRIVE,
    TRIP_ON_COURSE,
    TRIP_FINISHED;

    public interface Visitor {
        void visitIdle();

        void visitSearchingTaxi();

        void visitTripInProgress();

        void visitTaxiArrived();

        void visitTripCompleted();
    }

    /**
     * The next state in trip order; a finished trip goes back to INITIAL.
     */
    public HomeScreenState advance() {
        return this == TRIP_FINISHED ? INITIAL : values()[ordinal() + 1];
    }

    public HomeScreenState bookingAccepted() {
        return this == SEARCHING_TAXI ? WAITING_FOR_TAXI_TO_ARRIVE : this;
    }

    public HomeScreenState bookingExpired() {
        return this == SEARCHING_TAXI ? INITIAL : this;
    }

    public HomeScreenState taxiArrived() {
        return this == WAITING_FOR_TAXI_TO_ARRIVE ? TRIP_ON_COURSE : this;
    }

    public HomeScreenState tripCompleted() {
        return this == TRIP_ON_COURSE || this == WAITING_FOR_TAXI_TO_ARRIVE ? TRIP_FINISHED : this;
    }

    public HomeScreenState tripCancelled() {
        return this == WAITING_FOR_TAXI_TO_ARRIVE || this == TRIP_ON_COURSE ? INITIAL : this;
    }

    /**
     * Cancelling a search or a trip not yet finished returns to INITIAL.
     */
    public HomeScreenState cancel() {
        return this == TRIP_FINISHED ? this : INITIAL;
    }

    public void visit(Visitor visitor) {
        switch (this) {
            case SEARCHING_TAXI: visitor.visitSearchingTaxi(); break;
            case WAITING_FOR_TAXI_TO_ARRIVE: visitor.visitTripInProgress(); break;
            case TRIP_ON_COURSE: visitor.visitTaxiArrived(); break;
            case TRIP_FINISHED: visitor.visitTripCompleted(); break;
            default: visitor.visitIdle(); break;
        }
    }
}
