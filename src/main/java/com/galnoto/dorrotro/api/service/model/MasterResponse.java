/*
 * Empty base type that NavigationModel extends; it tells Jackson to skip unknown keys.
 */
package com.galnoto.dorrotro.api.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MasterResponse
{
}
