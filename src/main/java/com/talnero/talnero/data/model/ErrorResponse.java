package com.talnero.talnero.data.model;

/**
 * Answer of a request whose content nobody reads (RatingApp); only its arrival counts.
 */
public class ErrorResponse {
}
