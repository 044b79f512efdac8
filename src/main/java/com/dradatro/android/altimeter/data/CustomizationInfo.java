/*
 * Plain public-field holder for partner, project, tac and token strings.
 */
package com.dradatro.android.altimeter.data;

public class CustomizationInfo {
    public String partnerName;
    public String projectName;
    public String tac;
    public String token;
}
