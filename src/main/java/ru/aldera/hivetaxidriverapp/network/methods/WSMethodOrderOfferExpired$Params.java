package ru.aldera.hivetaxidriverapp.network.methods;

/**
 * Parameters of the offer-expired push; the handler reads none of them.
 */
class WSMethodOrderOfferExpired$Params {
}
