/*
 * Gives Jackson a type token for deserializing ServiceErrorInfo.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.dto.ServiceErrorInfo

class ServiceErrorInfoType : TypeReference<ServiceErrorInfo>()
