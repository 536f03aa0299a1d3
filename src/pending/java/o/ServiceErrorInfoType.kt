package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.node.NodeInfo

class ServiceErrorInfoType : TypeReference<NodeInfo.ServiceErrorInfo>()
